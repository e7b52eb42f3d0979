/*
 * Holds an HTTP result (request id, status code and body stream) and reads the body into a byte
 * array on request. readBytes reads the stream to its end, so only the first call gets the body; a
 * later call reads nothing and returns null.
 */
package fentario.mchatcore.net.http;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class HttpResponse
{
    private int id = 0;
    private int statusCode = 404;
    private int contentLength = 0;
    private InputStream inputStream = null;

    HttpResponse(int id, String message, int statusCode, int contentLength, InputStream inputStream)
    {
        this.id = id;
        this.statusCode = statusCode;
        this.contentLength = contentLength;
        this.inputStream = inputStream;
    }

    public final int getId()
    {
        return this.id;
    }

    public final int getStatusCode()
    {
        return this.statusCode;
    }

    public final InputStream getInputStream()
    {
        return this.inputStream;
    }

    /**
     * Returns null when there is no stream, when reading fails, or when the first read already
     * hits the end, so an empty body gives null rather than an empty array.
     */
    public final byte[] readBytes()
    {
        byte[] result = null;
        if (this.inputStream != null)
        {
            ByteArrayOutputStream outputStream = null;
            try
            {
                // The input stream is never closed here; only the output buffer is, in the finally
                // block.
                BufferedInputStream bufferedStream = new BufferedInputStream(this.inputStream);
                // the content length is ignored, so the stream is always read until its end
                this.contentLength = -1;
                if (this.contentLength > 0)
                {
                    byte[] buffer = new byte[this.contentLength];
                    int total = bufferedStream.read(buffer, 0, Math.min(bufferedStream.available(), 2048));
                    if (total < 0)
                    {
                        return result;
                    }
                    while (total < this.contentLength)
                    {
                        int chunk = Math.min(this.contentLength - total, 2048);
                        if (bufferedStream.available() == 0)
                        {
                            // wait for more data to arrive
                            Thread.sleep(100L);
                            continue;
                        }
                        if (bufferedStream.available() < chunk)
                        {
                            chunk = bufferedStream.available();
                        }
                        int count = bufferedStream.read(buffer, total, chunk);
                        if (count < 0)
                        {
                            return result;
                        }
                        total += count;
                    }
                    result = buffer;
                }
                else
                {
                    byte[] buffer = new byte[2048];
                    outputStream = new ByteArrayOutputStream();
                    // The first read is checked apart from the loop so an empty stream returns
                    // null before any bytes are copied.
                    int count = bufferedStream.read(buffer, 0, 2048);
                    if (count < 0)
                    {
                        return result;
                    }
                    // Reads at most 2048 bytes at a time until read returns -1, e.g. a 5000-byte
                    // body as 2048, 2048 and 904; zero-length reads write nothing.
                    for (; count >= 0; count = bufferedStream.read(buffer, 0, 2048))
                    {
                        if (count > 0)
                        {
                            outputStream.write(buffer, 0, count);
                        }
                    }
                    result = outputStream.toByteArray();
                }
            }
            catch (IOException | InterruptedException exception)
            {
                // result is still null here, so a failed read returns null.
                exception.printStackTrace();
            }
            finally
            {
                if (outputStream != null)
                {
                    try
                    {
                        outputStream.close();
                    }
                    catch (IOException closeException)
                    {
                        closeException.printStackTrace();
                    }
                }
            }
        }
        return result;
    }
}
