/*
 * Checks that a GameProcessor starts in GetReady, that a requested transition changes nothing
 * until Update applies it, that a second request before Update replaces the first, and that a
 * further Update keeps the state.
 */
package com.dj.alien_raiders.free;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.dj.alien_raiders.free.GameProcessor.States;
import com.dj.alien_raiders.free.GameProcessor.Transitions;

public class GameProcessorTest {

	@Test
	public void aTransitionAppliesOnceOnUpdateAndTheLastRequestWins() {
		GameProcessor processor = new GameProcessor();
		assertEquals(States.GetReady, processor.getState());
		processor.setTransition(Transitions.To_NewWave);
		processor.setTransition(Transitions.To_Pause);
		assertEquals(States.GetReady, processor.getState());
		processor.Update();
		assertEquals(States.Pause, processor.getState());
		processor.Update();
		assertEquals(States.Pause, processor.getState());
	}
}
