/*
 * Sends the card number to the gateway's validate endpoint in the background, then decrypts the
 * reply into a card type on the UI thread and refreshes the card views. onPreExecute creates the
 * AES manager. doInBackground generates a fresh AES key into secretKeySpec and sends the request
 * encrypted with that key and the server's RSA public key. onPostExecute decrypts the reply with
 * the same key, so that field links the two phases. On any exception the key is cleared, so the
 * fallback error JSON is never decrypted or applied.
 */
package com.lannotix.fort.android.sdk.request;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.lannotix.fort.android.sdk.R;
import com.lannotix.fort.android.sdk.activities.services.CommonServiceUtil;
import com.lannotix.fort.android.sdk.activities.services.CreditPaymentService;
import com.lannotix.fort.android.sdk.base.FortSdkCache;
import com.lannotix.sdk.android.dependancies.connection.ConnectionAdapter;
import com.lannotix.sdk.android.dependancies.exceptions.FortException;
import com.lannotix.sdk.android.dependancies.models.SdkRequest;
import com.lannotix.sdk.android.dependancies.models.SdkResponse;
import com.lannotix.sdk.android.dependancies.security.DataSecurityService;
import com.lannotix.sdk.android.dependancies.security.aes.AESCipherManager;
import com.shamanland.fonticon.FontIconView;

import java.security.interfaces.RSAPublicKey;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.HttpsURLConnection;

/**
 * It will send a request to get the card type related to the cards bin number
 */
public class CardBinValidatorAsyncRequest extends AsyncTask<String, Void, String> {
	public FontIconView cardTypeIndicator;
	public String cardNumber;
	public EditText cvvET;
	public EditText cardNumberET;
	public TextView cardNumberErrorTV;
	public TextInputLayout cardNumberIL;
	public String environment;
	public Activity context;
	public CreditPaymentService creditCardPaymentService;
	public Gson gson;
	public boolean hasSpecificPaymentOption;
	public Map<String, Object> merchantRequestMap;
	public AESCipherManager aesCipherManager;
	/**
	 * Per-request AES key; null means there is no reply that onPostExecute can decrypt.
	 */
	public SecretKeySpec secretKeySpec=null;

	public CardBinValidatorAsyncRequest(FontIconView fontIconView,
			String cardNumberTxt1, String env, Activity context,
			EditText cardNumberET, EditText cvvET, boolean hasSpecificPaymentOption,
			TextView cardNumberErrorTV, TextInputLayout cardNumberIL,
			Map<String, Object> merchantRequestMap) {
		cardTypeIndicator = fontIconView;
		cardNumber = cardNumberTxt1;
		this.cvvET = cvvET;
		this.cardNumberET = cardNumberET;
		this.cardNumberErrorTV = cardNumberErrorTV;
		this.cardNumberIL = cardNumberIL;
		cardNumber = cardNumberTxt1;
		environment = env;
		this.context = context;
		this.hasSpecificPaymentOption = hasSpecificPaymentOption;
		gson = new Gson();
		creditCardPaymentService = new CreditPaymentService();
		this.merchantRequestMap=merchantRequestMap;
	}

	@Override
	public void onPreExecute() {
		super.onPreExecute();
		// Created on the UI thread before doInBackground, which needs it to generate the key;
		// onPostExecute reuses it to decrypt.
		aesCipherManager = new AESCipherManager();
	}

	@Override
	public String doInBackground(String... strings) {
		HttpsURLConnection connection = null;
		try {
			// Checking for cancellation first avoids opening a connection at all.
			if (isCancelled()) {
				return null;
			}
			// Without an environment there is no host to reach, so FortException "006" is thrown
			// and the catch turns it into the generic error response.
			if (environment == null) {
				throw new FortException("006");
			}
			ConnectionAdapter connectionAdapter = new ConnectionAdapter();
			connection = connectionAdapter
					.setupConnection(environment, "/FortAPI/sdk/validate");

			// The connection is opened before the public key is requested because the key is
			// obtained from it; a null key returns null, which onPostExecute ignores.
			connection.connect();
			RSAPublicKey rsa=DataSecurityService.getPublicKey(connection);
			if(rsa==null){
				return null;
			}
			SdkRequest request = new SdkRequest();
			Map<String, Object> requestParams = new HashMap<String, Object>();
			requestParams.put("card_number", cardNumber);
			request.setRequestMap(requestParams);
			// Kept in the field rather than a local so that onPostExecute can decrypt the reply
			// with the same key.
			secretKeySpec=aesCipherManager.generateAESKey();
			// The serialised request is encrypted with the RSA and AES keys and exchanged; the
			// reply is returned still encrypted.
			String responseString = connectionAdapter
					.exchangeData(connection, DataSecurityService.encryptRequestData(gson.toJson(
							request, SdkRequest.class),rsa,secretKeySpec));

			return responseString;
		} catch (Exception exp) {
			// Clearing the key makes onPostExecute skip this error JSON (code 00006), so the card
			// views stay unchanged after a failure.
			secretKeySpec = null;
			SdkResponse response = new SdkResponse();
			Map<String, Object> responseparams = new HashMap<String, Object>();
			responseparams.put("status", "00");
			responseparams.put("response_code", "00006");
			responseparams.put("response_message",
					context.getResources().getString(
							R.string.pf_technical_problem));
			response.setSuccess(false);
			response.setResponseMap(responseparams);
			return gson.toJson(response);
		} finally {
			// Runs on every path, including the early null returns; connection is still null if
			// setup threw.
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	@Override
	public void onPostExecute(String responseString) {
		// A cancelled task leaves the views untouched.
		if (!isCancelled()) {
			super.onPostExecute(responseString);
			// Both checks are needed: the reply is null on cancellation or a missing RSA key, and
			// the key is null after an exception.
			if (responseString != null && secretKeySpec != null) {
				String cardTypeMsg=aesCipherManager.decryptMsg(responseString, secretKeySpec);
				FortSdkCache.CARD_TYPE_FROM_BIN_DETECTOR = cardTypeMsg;
				// With a specific payment option, old error styling is cleared and the number is
				// validated against the merchant request before the views update.
				if (hasSpecificPaymentOption) {
					CommonServiceUtil.removeErrorTheme(cardNumberErrorTV,
							cardNumberIL);
					creditCardPaymentService.validateCardNumber(context,
							merchantRequestMap, cardNumberET
									.getText().toString().trim(), cardNumberErrorTV,
							cardNumberIL, hasSpecificPaymentOption, null);
					
				}
				creditCardPaymentService.updateCardViews(context, hasSpecificPaymentOption, cardTypeMsg,
						cardTypeIndicator, cardNumberET, cvvET);
			}
		}
	}
}
