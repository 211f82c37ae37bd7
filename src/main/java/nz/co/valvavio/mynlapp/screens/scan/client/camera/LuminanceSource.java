package nz.co.valvavio.mynlapp.screens.scan.client.camera;

/**
 * Abstracts a bitmap into a standard interface for requesting greyscale luminance values.
 */
public abstract class LuminanceSource {

    private final int width;
    private final int height;

    /**
     * Package-private so only subclasses in this package can set the fixed dimensions.
     */
    LuminanceSource (int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Fetches one row of luminance data from the underlying bitmap. Values range from
     * 0 (black) to 255 (white); callers have to bitwise and with 0xff for each value.
     *
     * @param y the row to fetch, 0 <= y < getHeight()
     * @param row a preallocated array that may be reused. Always use the returned object.
     * @return an array containing the luminance data.
     */
    public abstract byte[] getRow (int y, byte[] row);

    /**
     * @return The width of the bitmap.
     */
    public final int getWidth () {
        return width;
    }

    /**
     * @return The height of the bitmap.
     */
    public final int getHeight () {
        return height;
    }

    /**
     * Returns a text rendering of the luminance data, one character per pixel.
     *
     * @return A String representing the underlying data.
     */
    @Override
    public final String toString () {
        // Sized to the bitmap width so each row read fills indices 0..width-1.
        byte[] row = new byte[width];
        final int height = this.height;
        final int width = this.width;
        // Capacity holds every pixel plus one newline per row, e.g. a 4x3 bitmap needs 3 * (4 + 1)
        // = 15 chars, so the builder never grows.
        StringBuilder result = new StringBuilder(height * (width + 1));
        for (int y = 0; y < height; y++) {
            // getRow may return a different array than the one passed in, so the returned one is
            // kept and reused for the next row.
            row = getRow(y, row);
            for (int x = 0; x < width; x++) {
                // Bytes are signed in Java; masking with 0xFF maps them back to 0..255, e.g. byte
                // -1 becomes 255 (white).
                int luminance = row[x] & 0xFF;
                char c;
                // Four equal bands of 64 levels each, darkest drawn as '#' and brightest as a
                // space, e.g. 100 falls in 64..127 and prints '+'.
                if (luminance < 0x40) {
                    c = '#';
                } else if (luminance < 0x80) {
                    c = '+';
                } else if (luminance < 0xC0) {
                    c = '.';
                } else {
                    c = ' ';
                }
                result.append(c);
            }
            result.append('\n');
        }
        return result.toString();
    }

}
