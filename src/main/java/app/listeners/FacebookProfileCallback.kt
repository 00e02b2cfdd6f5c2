/*
 * Turns a Facebook Graph profile response into a social sign-up. It copies the user's names and
 * email into the activity's sign-up request, logs an analytics event and then starts registration.
 */
package app.listeners

import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.jalrivio.activities.LoginAndSignUpActivity
import java.net.MalformedURLException
import java.net.URL
import org.json.JSONException
import org.json.JSONObject
import app.analytics.FirebaseAnalyticsHelper

class FacebookProfileCallback(private val activity: LoginAndSignUpActivity) : GraphRequest.GraphJSONObjectCallback {
  override fun onCompleted(jsonObject: JSONObject, response: GraphResponse) {
    try {

      val userId = jsonObject.optString("id")
      val profilePic: URL


      // The picture URL is built from the profile id, so an empty id still yields a URL.
      profilePic = URL("https://graph.facebook.com/" + userId + "/picture?width=200&height=150")

      val first_name = jsonObject.optString("first_name")
      val last_name = jsonObject.optString("last_name")
      val name = "$first_name $last_name"
      val email = jsonObject.optString("email")
      val image = profilePic.toString()

      val details = email + name + image
      activity.signUpRequest.socialLogin = 1
      // optString never returns null, so these non-null assertions cannot throw; a missing key
      // gives an empty value.
      activity.signUpRequest.firstNameLabel = first_name!!
      activity.signUpRequest.lastNameLabel = last_name!!
      // The email is stored in the request's mobile field.
      activity.signUpRequest.mobileLabel = email!!
      activity.signUpRequest.loyaltyLabel = ""
      activity.signUpRequest.taxLabel = ""

      FirebaseAnalyticsHelper.logEvent("fbLoginSuccess_ANDROID")
      // Registration starts only after every field above is set; if building the URL throws, the
      // trace is printed and registration is skipped.
      activity.registerUser()

    } catch (e: MalformedURLException) {
      e.printStackTrace()
    } catch (e: JSONException) {
      e.printStackTrace()
    }
  }

}
