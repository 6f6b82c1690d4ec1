/*
 * Reads a notification count string out of HTML on a background thread through
 * MiniFace_ReadHTML.getNotification. It passes the result to CallBackLoadData.loadData on the main
 * thread.
 */
package com.prirorix.lightfacebook.forfacebook;

import android.os.AsyncTask;

import com.prirorix.lightfacebook.forfacebook.miniface_utils.MiniFace_ReadHTML;

public class MiniFace_LoadCountNotification extends
		AsyncTask<Void, Void, String> {

	interface CallBackLoadData {
		public void loadData(String countMsg);
	}

	private CallBackLoadData callBackLoadData;
	private String htmlText = "";

	public MiniFace_LoadCountNotification(CallBackLoadData callBackLoadData,
			String html) {
		this.callBackLoadData = callBackLoadData;
		this.htmlText = html;
	}

	@Override
	protected String doInBackground(Void... params) {
		return MiniFace_ReadHTML.getNotification(htmlText);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

	}

	@Override
	protected void onPostExecute(String s) {

		super.onPostExecute(s);

		// Whatever getNotification returned, null included, is passed on unchecked, and a null
		// callback would throw here.
		callBackLoadData.loadData(s);

	}

}
