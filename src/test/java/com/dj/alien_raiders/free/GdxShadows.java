/*
 * Robolectric runs these static methods in place of the libGDX natives named in AndroidGameTest's
 * Config; each writes its result into the arrays and buffers passed in.
 */
package com.dj.alien_raiders.free;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.BufferUtils;

/**
 * Java versions of the few libGDX natives whose results the game needs under Robolectric, where
 * no native library is loaded: matrix maths for the cameras, direct buffers for the meshes, and
 * the size of a decoded PNG for the textures.
 */
public class GdxShadows {

	@Implements(Matrix4.class)
	public static class Matrix4Shadow {
		/** mata = mata x matb, column-major **/
		@Implementation
		public static void mul(float[] mata, float[] matb) {
			// Sums into a fresh array because mata is both operand and result; writing early would
			// change terms still to be read. Element (row, c) sits at c * 4 + row.
			float[] r = new float[16];
			for(int c = 0; c < 4; c++)
				for(int row = 0; row < 4; row++)
					for(int k = 0; k < 4; k++)
						r[c * 4 + row] += mata[k * 4 + row] * matb[c * 4 + k];
			System.arraycopy(r, 0, mata, 0, 16);
		}

		/** inverts in place by Gauss-Jordan elimination **/
		@Implementation
		public static boolean inv(float[] values) {
			// Builds the augmented matrix [M | I], one row per matrix row, from the column-major
			// input.
			double[][] m = new double[4][8];
			for(int row = 0; row < 4; row++) {
				for(int c = 0; c < 4; c++) m[row][c] = values[c * 4 + row];
				m[row][4 + row] = 1;
			}
			for(int p = 0; p < 4; p++) {
				int best = p;
				// The row with the largest entry in this column becomes the pivot; a zero there
				// means the matrix is singular, and values is left unchanged.
				for(int row = p + 1; row < 4; row++) if(Math.abs(m[row][p]) > Math.abs(m[best][p])) best = row;
				if(m[best][p] == 0) return false;
				double[] t = m[p]; m[p] = m[best]; m[best] = t;
				double d = m[p][p];
				for(int c = 0; c < 8; c++) m[p][c] /= d;
				for(int row = 0; row < 4; row++) {
					if(row == p) continue;
					double f = m[row][p];
					for(int c = 0; c < 8; c++) m[row][c] -= f * m[p][c];
				}
			}
			// The right half now holds the inverse, written back column-major.
			for(int row = 0; row < 4; row++)
				for(int c = 0; c < 4; c++) values[c * 4 + row] = (float) m[row][4 + c];
			return true;
		}
	}

	@Implements(BufferUtils.class)
	public static class BufferUtilsShadow {
		@Implementation
		public static ByteBuffer newDisposableByteBuffer(int numBytes) {
			return ByteBuffer.allocateDirect(numBytes).order(ByteOrder.nativeOrder());
		}

		@Implementation
		public static void copyJni(float[] src, Buffer dst, int numFloats, int offset) {
			// The duplicate keeps the caller's position and limit, clear starts writing at index
			// 0, and native order matches newDisposableByteBuffer.
			ByteBuffer bytes = ((ByteBuffer) dst).duplicate().order(ByteOrder.nativeOrder());
			bytes.clear();
			bytes.asFloatBuffer().put(src, offset, numFloats);
		}
	}

	@Implements(Gdx2DPixmap.class)
	public static class Gdx2DPixmapShadow {
		@Implementation
		public static ByteBuffer load(long[] nativeData, byte[] buffer, int offset, int len, int requestedFormat) {
			// A PNG opens with an 8-byte signature and the IHDR chunk's length and type, so its
			// big-endian width and height lie at bytes 16 and 20; wrap keeps indexes absolute,
			// hence offset + 16.
			ByteBuffer png = ByteBuffer.wrap(buffer, offset, len);
			return newPixmap(nativeData, png.getInt(offset + 16), png.getInt(offset + 20), Gdx2DPixmap.GDX2D_FORMAT_RGBA8888);
		}

		@Implementation
		public static ByteBuffer newPixmap(long[] nativeData, int width, int height, int format) {
			nativeData[0] = 1;
			nativeData[1] = width;
			nativeData[2] = height;
			nativeData[3] = format;
			return ByteBuffer.allocateDirect(width * height * 4);
		}
	}
}
