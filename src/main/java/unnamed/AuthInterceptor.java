/*
 * Supplies two OkHttp interceptors, chosen by type and exposed as shared instances. Type 0
 * rebuilds each request with a Content-Type header and the authKey currently held by
 * AuthKeyHelper. Type 1 logs the request and proceeds, and it reacts to a 401 whose token header
 * is non-empty.
 */
package unnamed;

import java.io.IOException;

import app.core.logging.LoggingHelper;
import app.util.AppUtils;
import app.util.AuthKeyHelper;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AuthInterceptor implements Interceptor {
   public static final AuthInterceptor headerInterceptor = new AuthInterceptor(0);
   public static final AuthInterceptor loggingInterceptor = new AuthInterceptor(1);
   public final int type;

   @Override
   public Response intercept(Interceptor.Chain chain) throws IOException {
      switch (this.type) {
         case 0: {
            Request original = chain.request();
            // addHeader appends rather than replaces, so an authKey already on the request stays
            // alongside the new one.
            Request request = original.newBuilder()
               .addHeader("Content-Type", "text/html")
               .addHeader("authKey", AuthKeyHelper.getInstance().getAuthKey())
               .build();
            return chain.proceed(request);
         }
         case 1: {
            Request request = chain.request();
            LoggingHelper.Companion logger = LoggingHelper.Companion;
            Intrinsics.checkNotNullExpressionValue(request, "request");
            logger.logRequest(request);
            Response response = chain.proceed(request);
            String result = "intercept: " + response.code();
            String key = response.header("token");
            // On 401 with a server token, derive a new auth key from it and retry the request
            if (response.code() == 401 && key != null && key.length() > 0) {
               // The new key is md5Hex of md5Hex(secret), a colon and the token. It goes into the
               // shared AuthKeyHelper, so later requests through type 0 use it too.
               String md5Key = AppUtils.Companion.md5Hex("YOUR_AUTH_SECRET");
               AuthKeyHelper.getInstance()
                  .setAuthKey(AppUtils.Companion.md5Hex(md5Key + ':' + key));
               String tokenMessage = "token: " + key;
               String authKeyMessage = "authKey: " + AuthKeyHelper.getInstance().getAuthKey();
               Request authenticatedRequest = request.newBuilder()
                  .header("authKey", AuthKeyHelper.getInstance().getAuthKey())
                  .build();
               // The 401 response is closed before the second proceed so its resources are
               // released. The retry's response is returned as is, even if it is another 401.
               response.close();
               response = chain.proceed(authenticatedRequest);
            }

            return response;
         }
         default:
            throw null;
      }
   }

   public AuthInterceptor(int id) {
      this.type = id;
   }
}
