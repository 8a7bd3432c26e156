/*
 * Holds the game's current state as a small state machine. setTransition only records a request,
 * and Update applies it and then resets the request to Nothing. So the state changes only when
 * Update runs, and if several transitions are set between two Updates, only the last one counts.
 */
package com.dj.alien_raiders.free;

public class GameProcessor
{
    enum States{GetReady, CannonLost, NewWave, GameInProgress, WaveCompleted, GameOver, EnterName, Pause}
    enum Transitions{To_GetReady, To_CannonLost, To_NewWave, To_GameInProgress, To_WaveCompleted, To_GameOver, To_EnterName, To_Pause, Nothing}
    
    private States state;
    private Transitions transition;
    
    public GameProcessor()
    {
        // Every game starts in GetReady.
        state = States.GetReady;
        transition = Transitions.Nothing;
    }
    
    public States getState()
    {
        return state;
    }
    
    public void setTransition(Transitions t)
    {
        transition = t;
    }
    
    public void Update()
    {
        switch(transition)
        {
            case To_GetReady:
                state = States.GetReady;
                break;
            case To_CannonLost:
                state = States.CannonLost;
                break;
            case To_NewWave:
                state = States.NewWave;
                break;
            case To_GameInProgress:
                state = States.GameInProgress;
                break;
            case To_WaveCompleted:
                state = States.WaveCompleted;
                break;
            case To_GameOver:
                state = States.GameOver;
                break;
            case To_EnterName:
                state = States.EnterName;
                break;
            case To_Pause:
                state = States.Pause;
                break;
            // Nothing falls through here and leaves the state unchanged.
            default:
                break;
        }
        transition = Transitions.Nothing;
    }   
}
