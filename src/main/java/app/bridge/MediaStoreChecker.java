/*
 * Answers whether a MediaStore row with a given display name already exists under a fixed relative
 * path. It is a one-argument function bound to the resolver, collection URI and path captured at
 * construction. Any failure during the query is absorbed and reported as not taken.
 */
package app.bridge;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import app.support.BridgeInitializer;
import kotlin.io.CloseableKt;
import kotlin.Result.Failure;
import kotlin.ResultKt;

public final class MediaStoreChecker extends FunctionReferenceImpl implements Function1 {
   public final ContentResolver resolver;
   public final Uri uri;
   public final String relativePath;

   public MediaStoreChecker(ContentResolver resolver, Uri uri, String relativePath) {
      // The super call only records function-reference metadata (arity 1 and the referenced name
      // and signature). It has no part in the query.
      super(1, BridgeInitializer.class, "taken", "saveToMediaStore$taken(Landroid/content/ContentResolver;Landroid/net/Uri;Ljava/lang/String;Ljava/lang/String;)Z", 0);
      this.resolver = resolver;
      this.uri = uri;
      this.relativePath = relativePath;
   }

   // Tells whether a MediaStore entry with this display name already exists in the relative path.
   @Override
   public final Object invoke(Object input) {
      String displayName = (String)input;
      Intrinsics.checkNotNullParameter(displayName, "p0");
      ContentResolver resolver = this.resolver;
      Uri uri = this.uri;
      String relativePath = this.relativePath;
      Object result;

      try {
         // Only _id is requested because the row count alone decides the answer. Both filter
         // values are bound as selection arguments.
         Cursor c = resolver.query(uri, new String[]{"_id"}, "_display_name = ? AND relative_path = ?", new String[]{displayName, relativePath}, (String)null);
         boolean taken = false;
         if (c != null) {
            int count;
            try {
               count = c.getCount();
            } catch (Throwable error) {
               // If getCount throws, the cursor is closed with that error attached and the error
               // then goes on to the outer catch.
               CloseableKt.closeFinally(c, error);
               throw error;
            }

            // A null cursor or a count of zero leaves taken false.
            if (count > 0) {
               taken = true;
            }

            c.close();
         }

         result = Boolean.valueOf(taken);
      } catch (Throwable error) {
         result = ResultKt.createFailure(error);
      }

      // Any exception from the query or cursor becomes false, so the caller treats the name as
      // free.
      Boolean fallback = Boolean.FALSE;
      if (result instanceof Failure) {
         result = fallback;
      }

      return result;
   }
}
