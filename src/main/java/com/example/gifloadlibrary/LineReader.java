/*
 * Buffered reader that returns US-ASCII lines split on LF, with one trailing CR dropped. buf holds
 * the last chunk read, and pos and end mark its unread part. Reads and close lock on the stream.
 * fill reports end of stream by throwing EOFException rather than returning.
 */
package com.example.gifloadlibrary;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

class LineReader implements Closeable {
    private byte[] buf;
    private int pos;
    private final InputStream stream;
    private int end;
    private static final byte LF = 10;
    private static final byte CR = 13;
    private final Charset charset;

    public LineReader(InputStream stream, Charset charset) {
        this(stream, 8192, charset);
    }

    public LineReader(InputStream stream, int capacity, Charset charset) {
        // A null stream or charset throws NullPointerException, and any charset other than
        // US_ASCII is rejected.
        if (stream != null && charset != null) {
            if (capacity < 0) {
                throw new IllegalArgumentException("capacity <= 0");
            } else if (!charset.equals(GifUtils.US_ASCII)) {
                throw new IllegalArgumentException("Unsupported encoding");
            } else {
                this.stream = stream;
                this.charset = charset;
                this.buf = new byte[capacity];
            }
        } else {
            throw null;
        }
    }

    private void fill() throws IOException {
        // Refills from index 0 and overwrites buf, so callers copy anything they still need first.
        int result = this.stream.read(this.buf, 0, this.buf.length);
        if (result == -1) {
            throw new EOFException();
        } else {
            this.pos = 0;
            this.end = result;
        }
    }

    public void close() throws IOException {
        synchronized(this.stream) {
            // Nulling buf marks the reader closed, so a second close does nothing and readLine
            // then throws IOException.
            if (this.buf != null) {
                this.buf = null;
                this.stream.close();
            }

        }
    }

    public boolean isEndOfInput() {
        // readLine sets end to -1 just before each slow-path refill, so this is true once such a
        // refill hit end of stream.
        return this.end == -1;
    }

    public String readLine() throws IOException {
        synchronized(this.stream) {
            if (this.buf == null) {
                throw new IOException("LineReader is closed");
            }

            if (this.pos >= this.end) {
                this.fill();
            }

            int end;
            int line;
            // Fast path, for a line that ends inside the current buffer. Checking line against pos
            // keeps the CR test from looking before the line's start, so a bare "\n" gives "".
            // With "ab\r\ncd" buffered, this returns "ab" and leaves pos on 'c'.
            for(line = this.pos; line != this.end; ++line) {
                if (this.buf[line] == 10) {
                    end = this.pos;
                    int lineEnd = line != end && this.buf[line - 1] == 13?line - 1:line;
                    String line1 = new String(this.buf, end, lineEnd - end, this.charset.name());
                    this.pos = line + 1;
                    return line1;
                }
            }

            // Slow path, for a line that spans refills; its bytes collect here. toString drops one
            // trailing CR, which also covers a CR that was the last byte of an earlier chunk.
            ByteArrayOutputStream bytestream = new ByteArrayOutputStream(this.end - this.pos + 80) {
                public String toString() {
                    int bytesToEncode = this.count;
                    if(bytesToEncode > 0 && this.buf[bytesToEncode - 1] == 13) {
                        --bytesToEncode;
                    }

                    try {
                        return new String(this.buf, 0, bytesToEncode, LineReader.this.charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e);
                    }
                }
            };

            do {
                bytestream.write(this.buf, this.pos, this.end - this.pos);
                // If fill throws EOFException here, the bytes collected so far are not returned
                // and end stays -1.
                this.end = -1;
                this.fill();

                for(end = this.pos; end != this.end; ++end) {
                    if (this.buf[end] == 10) {
                        if (end != this.pos) {
                            bytestream.write(this.buf, this.pos, end - this.pos);
                        }

                        this.pos = end + 1;
                        return bytestream.toString();
                    }
                }
            } while(true);
        }
    }
}
