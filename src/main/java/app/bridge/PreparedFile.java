/*
 * Value holding a file to send with its display name and optional MIME type, with field-wise
 * equality, hashing and text.
 */
package app.bridge;

import java.io.File;

import app.pairing.HashUtils;
import kotlin.jvm.internal.Intrinsics;

public final class PreparedFile {
   public final File file;
   public final String name;
   public final String mime;

   public PreparedFile(File file, String name, String mime) {
      // Only name is checked here. hashCode calls file.hashCode(), so it needs a non-null file.
      Intrinsics.checkNotNullParameter(name, "name");
      this.file = file;
      this.name = name;
      this.mime = mime;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PreparedFile)) {
         return false;
      } else {
         PreparedFile prepared = (PreparedFile)other;
         if (!Intrinsics.areEqual(this.file, prepared.file)) {
            return false;
         } else if (!Intrinsics.areEqual(this.name, prepared.name)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.mime, prepared.mime);
         }
      }
   }

   @Override
   public int hashCode() {
      int hash = this.file.hashCode();
      // Folds name into the running hash with HashUtils.hashString. mime is added last and
      // contributes 0 when null.
      hash = HashUtils.hashString(hash * 31, 31, this.name);
      String mime = this.mime;
      return hash + (mime == null ? 0 : mime.hashCode());
   }

   @Override
   public String toString() {
      return "PreparedFile(file=" + this.file + ", name=" + this.name + ", mime=" + this.mime + ")";
   }
}
