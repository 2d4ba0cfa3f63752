/*
 * Holds the input and output of high-level encoding as one mutable object that the encoders
 * advance step by step.
 */
package encoder;

/**
 * The state of the Data Matrix high-level encoder: the message, the position read so far, the
 * codewords written, the encodation in use and the smallest symbol that holds the codewords.
 */
public final class EncoderContext {
    /**
     * Data codeword capacities of the square and rectangular Data Matrix symbols, smallest first.
     */
    private static final int[] DATA_CAPACITIES = {3, 5, 8, 10, 12, 16, 18, 22, 30, 32, 36, 44, 49, 62, 86, 114,
            144, 174, 204, 280, 368, 456, 576, 696, 816, 1050, 1304, 1558};

    public final String msg;
    public int pos;
    public int encodingMode;
    public SymbolInfo symbolInfo;
    private final StringBuilder codewords;

    public EncoderContext(String msg) {
        this.msg = msg;
        this.codewords = new StringBuilder(msg.length());
    }

    public boolean hasMoreCharacters() {
        return pos < msg.length();
    }

    public char readChar() {
        // Reads without advancing; callers move pos themselves, and a read past the end throws.
        return msg.charAt(pos);
    }

    public int codewordCount() {
        return codewords.length();
    }

    /**
     * Each codeword is stored as one char, so codewordCount equals the number of codewords
     * written.
     */
    public void writeChar(char c) {
        codewords.append(c);
    }


    /**
     * Picks the smallest symbol holding len codewords, keeping the current one while it fits.
     */
    public void updateSymbolInfo(int len) {
        // The symbol only grows: once 16 is chosen, a later len of 10 keeps 16.
        if (symbolInfo != null && len <= symbolInfo.capacity) {
            return;
        }
        for (int capacity : DATA_CAPACITIES) {
            // The first fit in ascending order wins: len 11 skips 10 and picks 12, and len 13
            // picks 16.
            if (len <= capacity) {
                symbolInfo = new SymbolInfo(capacity);
                return;
            }
        }
        // More than 1558 codewords fit no symbol.
        throw new IllegalArgumentException("Can't find a symbol arrangement that matches the message. Data codewords: " + len);
    }

    public static final class SymbolInfo {
        public final int capacity;

        public SymbolInfo(int capacity) {
            this.capacity = capacity;
        }
    }
}
