package com.ixvelix.socialexchange.ui.media;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Decodes a GIF (87a/89a): read parses the header and every frame's descriptor, and frames are
 * then rendered one after another with advance and getNextFrame, honouring each frame's disposal,
 * transparency and delay. Built with metadataOnly set, it keeps only sizes, frame count and flags.
 */
public class GifDecoder {

    public static final int STATUS_OK = 0;
    public static final int STATUS_FORMAT_ERROR = 1;
    public static final int STATUS_OPEN_ERROR = 2;

    private static final int MAX_STACK_SIZE = 4096;
    private static final int NULL_CODE = -1;

    /**
     * Delays below 2 hundredths of a second are shown at 10, as browsers do.
     */
    private static final int MIN_DELAY = 2;
    private static final int DEFAULT_DELAY = 10;

    private static final int DISPOSAL_NONE = 1;
    private static final int DISPOSAL_BACKGROUND = 2;
    private static final int DISPOSAL_PREVIOUS = 3;

    private final boolean metadataOnly;

    private byte[] data;
    private int pos;
    private int status;

    private int width;
    private int height;
    private int[] globalColorTable;

    private final List<Frame> frames = new ArrayList<Frame>();
    private Frame pendingFrame;
    private int framePointer = -1;

    // Rendering state
    private int[] canvas;
    private int[] savedCanvas;
    private int lastRendered = -1;

    // LZW decoding buffers
    private final byte[] block = new byte[256];
    private short[] prefix;
    private byte[] suffix;
    private byte[] pixelStack;
    private byte[] pixels;

    public GifDecoder() {
        this(false);
    }

    public GifDecoder(boolean metadataOnly) {
        this.metadataOnly = metadataOnly;
    }

    /**
     * Reads the whole stream and closes it. contentLength is a size hint; 0 when unknown.
     */
    public int read(InputStream is, int contentLength) {
        if (is == null) {
            status = STATUS_OPEN_ERROR;
            return status;
        }
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream(contentLength > 0 ? contentLength + 4096 : 16384);
            byte[] chunk = new byte[16384];
            int count;
            while ((count = is.read(chunk)) != -1) {
                buffer.write(chunk, 0, count);
            }
            is.close();
            return read(buffer.toByteArray());
        } catch (IOException e) {
            try {
                is.close();
            } catch (IOException ignored) {
            }
            status = STATUS_OPEN_ERROR;
            return status;
        }
    }

    /**
     * Parses the GIF in data and returns the status; STATUS_OK when every frame was read.
     */
    public int read(byte[] data) {
        frames.clear();
        pendingFrame = null;
        framePointer = -1;
        lastRendered = -1;
        canvas = null;
        savedCanvas = null;
        globalColorTable = null;
        status = STATUS_OK;

        if (data == null) {
            status = STATUS_OPEN_ERROR;
            return status;
        }
        this.data = data;
        this.pos = 0;

        readHeader();
        if (status == STATUS_OK) {
            readContents();
        }
        if (frames.isEmpty()) {
            status = STATUS_FORMAT_ERROR;
        }
        if (metadataOnly) {
            this.data = null;
        }
        return status;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getFrameCount() {
        return frames.size();
    }

    /**
     * Whether the given frame declares a transparent color.
     */
    public boolean hasTransparency(int frameIndex) {
        return frameIndex >= 0 && frameIndex < frames.size() && frames.get(frameIndex).transparency;
    }

    /**
     * Moves to the next frame, back to the first after the last.
     */
    public void advance() {
        if (!frames.isEmpty()) {
            framePointer = (framePointer + 1) % frames.size();
        }
    }

    /**
     * Delay of the current frame in milliseconds; 0 before the first advance.
     */
    public int getNextDelay() {
        if (framePointer < 0 || frames.isEmpty()) {
            return 0;
        }
        int delay = frames.get(framePointer).delay;
        return (delay < MIN_DELAY ? DEFAULT_DELAY : delay) * 10;
    }

    /**
     * Renders the current frame onto the frames before it and returns it as a new bitmap. Null
     * before the first advance, when nothing was read, or in metadata-only mode.
     */
    public Bitmap getNextFrame() {
        if (framePointer < 0 || frames.isEmpty() || data == null || width <= 0 || height <= 0) {
            return null;
        }
        int start;
        if (canvas == null || lastRendered < 0 || lastRendered >= framePointer) {
            // Start over from the first frame on a clear canvas.
            if (canvas == null) {
                canvas = new int[width * height];
            } else {
                Arrays.fill(canvas, 0);
            }
            start = 0;
        } else {
            start = lastRendered + 1;
        }
        for (int i = start; i <= framePointer; i++) {
            renderFrame(i);
        }
        lastRendered = framePointer;
        return Bitmap.createBitmap(canvas, width, height, Bitmap.Config.ARGB_8888);
    }

    /*
     * Rendering
     */

    private void renderFrame(int index) {
        Frame frame = frames.get(index);

        // Dispose of the previous frame first.
        if (index > 0) {
            Frame previous = frames.get(index - 1);
            if (previous.dispose == DISPOSAL_BACKGROUND) {
                for (int y = previous.iy; y < previous.iy + previous.ih && y < height; y++) {
                    int start = y * width + previous.ix;
                    int end = Math.min(start + previous.iw, (y + 1) * width);
                    for (int x = start; x < end; x++) {
                        canvas[x] = 0;
                    }
                }
            } else if (previous.dispose == DISPOSAL_PREVIOUS && savedCanvas != null) {
                System.arraycopy(savedCanvas, 0, canvas, 0, canvas.length);
            }
        }
        if (frame.dispose == DISPOSAL_PREVIOUS) {
            if (savedCanvas == null) {
                savedCanvas = new int[canvas.length];
            }
            System.arraycopy(canvas, 0, savedCanvas, 0, canvas.length);
        }

        int[] colorTable = frame.localColorTable != null ? frame.localColorTable : globalColorTable;
        if (colorTable == null) {
            return;
        }
        decodeBitmapData(frame);

        // Copy the frame's pixels onto the canvas, de-interlacing rows where needed.
        int pass = 1;
        int inc = 8;
        int iline = 0;
        for (int i = 0; i < frame.ih; i++) {
            int line = i;
            if (frame.interlace) {
                if (iline >= frame.ih) {
                    pass++;
                    switch (pass) {
                        case 2:
                            iline = 4;
                            break;
                        case 3:
                            iline = 2;
                            inc = 4;
                            break;
                        case 4:
                            iline = 1;
                            inc = 2;
                            break;
                        default:
                            break;
                    }
                }
                line = iline;
                iline += inc;
            }
            line += frame.iy;
            if (line < height) {
                int k = line * width;
                int dx = k + frame.ix;
                int dlim = Math.min(dx + frame.iw, k + width);
                int sx = i * frame.iw;
                while (dx < dlim) {
                    int colorIndex = pixels[sx++] & 0xff;
                    if (!(frame.transparency && colorIndex == frame.transIndex)) {
                        canvas[dx] = colorTable[colorIndex];
                    }
                    dx++;
                }
            }
        }
    }

    /**
     * LZW-decodes the frame's image data into pixels, one color index per pixel. Missing data is
     * filled with index 0.
     */
    private void decodeBitmapData(Frame frame) {
        pos = frame.bufferStart;
        int npix = frame.iw * frame.ih;
        if (pixels == null || pixels.length < npix) {
            pixels = new byte[npix];
        }
        if (prefix == null) {
            prefix = new short[MAX_STACK_SIZE];
            suffix = new byte[MAX_STACK_SIZE];
            pixelStack = new byte[MAX_STACK_SIZE + 1];
        }

        int dataSize = read();
        int clear = 1 << dataSize;
        int endOfInformation = clear + 1;
        int available = clear + 2;
        int oldCode = NULL_CODE;
        int codeSize = dataSize + 1;
        int codeMask = (1 << codeSize) - 1;
        for (int code = 0; code < clear && code < MAX_STACK_SIZE; code++) {
            prefix[code] = 0;
            suffix[code] = (byte) code;
        }

        int datum = 0;
        int bits = 0;
        int count = 0;
        int first = 0;
        int top = 0;
        int pi = 0;
        int bi = 0;

        for (int i = 0; i < npix; ) {
            if (top == 0) {
                if (bits < codeSize) {
                    // Load bytes until there are enough bits for a code.
                    if (count == 0) {
                        count = readBlock();
                        if (count <= 0) {
                            break;
                        }
                        bi = 0;
                    }
                    datum += (block[bi] & 0xff) << bits;
                    bits += 8;
                    bi++;
                    count--;
                    continue;
                }
                int code = datum & codeMask;
                datum >>= codeSize;
                bits -= codeSize;

                if (code > available || code == endOfInformation) {
                    break;
                }
                if (code == clear) {
                    codeSize = dataSize + 1;
                    codeMask = (1 << codeSize) - 1;
                    available = clear + 2;
                    oldCode = NULL_CODE;
                    continue;
                }
                if (oldCode == NULL_CODE) {
                    pixelStack[top++] = suffix[code];
                    oldCode = code;
                    first = code;
                    continue;
                }
                int inCode = code;
                if (code == available) {
                    pixelStack[top++] = (byte) first;
                    code = oldCode;
                }
                while (code > clear) {
                    pixelStack[top++] = suffix[code];
                    code = prefix[code];
                }
                first = suffix[code] & 0xff;
                pixelStack[top++] = (byte) first;

                // Add the new string to the table while it has room; a full table is kept until
                // the next clear code.
                if (available < MAX_STACK_SIZE) {
                    prefix[available] = (short) oldCode;
                    suffix[available] = (byte) first;
                    available++;
                    if ((available & codeMask) == 0 && available < MAX_STACK_SIZE) {
                        codeSize++;
                        codeMask += available;
                    }
                }
                oldCode = inCode;
            }
            top--;
            pixels[pi++] = pixelStack[top];
            i++;
        }
        for (int i = pi; i < npix; i++) {
            pixels[i] = 0;
        }
    }

    /*
     * Parsing
     */

    private void readHeader() {
        if (data.length < 13 || data[0] != 'G' || data[1] != 'I' || data[2] != 'F') {
            status = STATUS_FORMAT_ERROR;
            return;
        }
        pos = 6;
        // Logical screen descriptor
        width = readShort();
        height = readShort();
        int packed = read();
        boolean globalColorTableFlag = (packed & 0x80) != 0;
        int globalColorTableSize = 2 << (packed & 7);
        read(); // background color index
        read(); // pixel aspect ratio
        if (globalColorTableFlag) {
            globalColorTable = readColorTable(globalColorTableSize);
        }
    }

    private void readContents() {
        while (status == STATUS_OK) {
            int code = read();
            switch (code) {
                case 0x2C: // image descriptor
                    readImage();
                    break;
                case 0x21: // extension
                    if (read() == 0xF9) {
                        readGraphicControlExtension();
                    } else {
                        skip();
                    }
                    break;
                case 0x3B: // trailer
                    return;
                default:
                    status = STATUS_FORMAT_ERROR;
                    break;
            }
        }
    }

    private void readGraphicControlExtension() {
        pendingFrame = new Frame();
        read(); // block size
        int packed = read();
        int dispose = (packed & 0x1c) >> 2;
        // 0 (unspecified) is handled as "leave in place".
        pendingFrame.dispose = dispose == 0 ? DISPOSAL_NONE : dispose;
        pendingFrame.transparency = (packed & 1) != 0;
        pendingFrame.delay = readShort();
        pendingFrame.transIndex = read();
        read(); // block terminator
    }

    private void readImage() {
        Frame frame = pendingFrame != null ? pendingFrame : new Frame();
        pendingFrame = null;

        frame.ix = readShort();
        frame.iy = readShort();
        frame.iw = readShort();
        frame.ih = readShort();
        int packed = read();
        boolean localColorTableFlag = (packed & 0x80) != 0;
        int localColorTableSize = 2 << (packed & 7);
        frame.interlace = (packed & 0x40) != 0;
        if (localColorTableFlag) {
            frame.localColorTable = readColorTable(localColorTableSize);
        }

        // The image data is decoded on demand; only its position is kept.
        frame.bufferStart = pos;
        read(); // LZW minimum code size
        skip();

        if (status == STATUS_OK) {
            frames.add(frame);
        }
    }

    private int[] readColorTable(int colors) {
        if (pos + 3 * colors > data.length) {
            status = STATUS_FORMAT_ERROR;
            return null;
        }
        int[] table = new int[256];
        for (int i = 0; i < colors; i++) {
            int r = data[pos++] & 0xff;
            int g = data[pos++] & 0xff;
            int b = data[pos++] & 0xff;
            table[i] = 0xff000000 | (r << 16) | (g << 8) | b;
        }
        return table;
    }

    /**
     * Reads one data sub-block into block and returns its size; 0 at a block terminator.
     */
    private int readBlock() {
        int blockSize = read();
        if (blockSize > 0) {
            if (pos + blockSize > data.length) {
                status = STATUS_FORMAT_ERROR;
                return 0;
            }
            System.arraycopy(data, pos, block, 0, blockSize);
            pos += blockSize;
        }
        return blockSize;
    }

    /**
     * Skips data sub-blocks up to and including the block terminator.
     */
    private void skip() {
        int blockSize;
        do {
            blockSize = read();
            pos += blockSize;
        } while (blockSize > 0 && status == STATUS_OK);
        if (pos > data.length) {
            status = STATUS_FORMAT_ERROR;
        }
    }

    private int read() {
        if (pos >= data.length) {
            status = STATUS_FORMAT_ERROR;
            return 0;
        }
        return data[pos++] & 0xff;
    }

    /**
     * Little-endian 16-bit value.
     */
    private int readShort() {
        return read() | (read() << 8);
    }

    /**
     * One image of the GIF with its graphic control values.
     */
    private static class Frame {
        int ix;
        int iy;
        int iw;
        int ih;
        boolean interlace;
        boolean transparency;
        int transIndex;
        int dispose;
        /**
         * In hundredths of a second.
         */
        int delay;
        int[] localColorTable;
        int bufferStart;
    }
}
