package app.ads;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

/**
 * The core round function of the stream cipher ChaCha.
 */
public final class ChaCha20Core {

  /** The constant words placed at the start of every state. */
  public static final int[] INITIAL_STATE =
      wordsFromBytes(new byte[] {});

  /** The quarter-round function of ChaCha stream cipher. */
  public static void quarterRound(int[] internalState, int a, int b, int c, int d) {
    internalState[a] += internalState[b];
    internalState[d] ^= internalState[a];
    internalState[d] = (internalState[d] << 16) | (internalState[d] >>> (32 - 16));
    internalState[c] += internalState[d];
    internalState[b] ^= internalState[c];
    internalState[b] = (internalState[b] << 12) | (internalState[b] >>> (32 - 12));
    internalState[a] += internalState[b];
    internalState[d] ^= internalState[a];
    internalState[d] = (internalState[d] << 8) | (internalState[d] >>> (32 - 8));
    internalState[c] += internalState[d];
    internalState[b] ^= internalState[c];
    internalState[b] = (internalState[b] << 7) | (internalState[b] >>> (32 - 7));
  }

  /** Copies the constant words followed by eight words of the given input into the state. */
  public static void loadState(int[] internalState, int[] nonceKeyCounter) {
    System.arraycopy(INITIAL_STATE, 0, internalState, 0, INITIAL_STATE.length);
    System.arraycopy(nonceKeyCounter, 0, internalState, INITIAL_STATE.length, 8);
  }

  /** Mixes an initialized ChaCha state */
  public static void permuteState(int[] inputState) {
    // The rounds consist of a column round and a diagonal round as mixing steps.
    for (int i = 0; i < 10; i++) {
      // Column steps
      quarterRound(inputState, 0, 4, 8, 12);
      quarterRound(inputState, 1, 5, 9, 13);
      quarterRound(inputState, 2, 6, 10, 14);
      quarterRound(inputState, 3, 7, 11, 15);
      // Diagonal steps
      quarterRound(inputState, 0, 5, 10, 15);
      quarterRound(inputState, 1, 6, 11, 12);
      quarterRound(inputState, 2, 7, 8, 13);
      quarterRound(inputState, 3, 4, 9, 14);
    }
  }

  /** Converts bytes to integers with little-endian order. */
  public static int[] wordsFromBytes(byte[] inputBytes) {
    IntBuffer inputBuffer = ByteBuffer.wrap(inputBytes).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer();
    int[] output = new int[inputBuffer.remaining()];
    inputBuffer.get(output);
    return output;
  }
}
