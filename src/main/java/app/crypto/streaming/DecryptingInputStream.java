/*
 * Decrypts a ciphertext stream without knowing its key by trying candidate StreamingAead instances
 * in order on the first real read. The first candidate whose decrypting stream yields data becomes
 * currentStream, and all later reads and available go through it. After each failed candidate the
 * source is reset, so the next one starts from the same position. The search runs at most once,
 * because started stays set afterwards.
 */
package app.crypto.streaming;

import com.google.crypto.tink.StreamingAead;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.util.ArrayList;

public final class DecryptingInputStream extends InputStream {
   public boolean started;
   public InputStream source;
   public ArrayList candidates;
   public byte[] associatedData;
   public InputStream currentStream;

   public final synchronized int available() throws IOException {
      // Before a key is found there is no plaintext stream, so available reports 0.
      if (this.currentStream == null) {
         return 0;
      }
      return this.currentStream.available();
   }

   /**
    * Closes only the source, not the decrypting stream chosen during the search.
    */
   public final synchronized void close() throws IOException {
      this.source.close();
   }

   @Override
   public boolean markSupported() {
      return false;
   }

   public final synchronized int read() throws IOException {
      final byte[] b = new byte[1];
      if (this.read(b) == 1) {
         // Masking with 0xFF maps the byte -1 to 255, which keeps -1 free to mean end of stream.
         return b[0] & 0xFF;
      }
      return -1;
   }

   public final synchronized int read(final byte[] buffer) throws IOException {
      return this.read(buffer, 0, buffer.length);
   }

   public final synchronized int read(final byte[] buffer, final int offset, final int length) throws IOException {
      // A zero-length read returns before the search, so it never sets started.
      if (length == 0) {
         return 0;
      }
      if (this.currentStream != null) {
         return this.currentStream.read(buffer, offset, length);
      }
      // A previous failed search leaves started true and currentStream null, so every later read
      // fails the same way.
      if (this.started) {
         throw new IOException("No matching key found for the ciphertext in the stream.");
      }
      this.started = true;
      // Try each candidate until one yields data; rewind the source after each failure
      for (final Object candidate : this.candidates) {
         final StreamingAead streamingAead = (StreamingAead) candidate;
         try {
            final InputStream decrypted = streamingAead.newDecryptingStream(this.source, this.associatedData);
            final int read = decrypted.read(buffer, offset, length);
            // Only 0 counts as a failure. A -1 from an empty plaintext is accepted and returned to
            // the caller.
            if (read == 0) {
               throw new IOException("Could not read bytes from the ciphertext stream");
            }
            this.currentStream = decrypted;
            // Marks the source once a candidate has been accepted.
            this.source.mark(0);
            return read;
         } catch (final GeneralSecurityException ex) {}
         catch (final IOException ex2) {}
         // Runs after either caught exception, so the next candidate reads the ciphertext from the
         // same place. An IOException thrown by reset itself propagates out.
         this.source.reset();
      }
      throw new IOException("No matching key found for the ciphertext in the stream.");
   }
}
