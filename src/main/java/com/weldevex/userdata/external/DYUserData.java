package com.weldevex.userdata.external;

import org.json.JSONException;
import org.json.JSONObject;

public class DYUserData {
	
	/**
	 * Holds the JSON sent as user data; setters write straight into it, and getUserData hands out
	 * this same object, so changes through it are seen here.
	 */
	private JSONObject userData;
	
	public DYUserData(){
		this.userData = new JSONObject();
	}
	
	public DYUserData(JSONObject object){
		this.userData = new JSONObject();
		// The passed object replaces the empty one, so a null argument leaves userData null and
		// every setter would throw.
		this.userData = object;
	}
	
	public void setEmail(String email){
		try {
			userData.put("email", email);
		} catch (JSONException e) {
			//we don't mind if it fails..
		}
	}
	
	@Override
	public String toString() {
		return "DYUserData [userData=" + userData + "]";
	}

	public void setFirstName(String firstName){
		try {
			userData.put("firstName", firstName);
		} catch (JSONException e) {
			//we don't mind if it fails..
		}
	}
	
	public void setLastName(String lastName){
		try {
			userData.put("lastName", lastName);
		} catch (JSONException e) {
			//we don't mind if it fails..
		}
	}
	
	public void setAge(String age){
		try {
			userData.put("age", age);
		} catch (JSONException e) {
			//we don't mind if it fails..
		}
	}
	
	public void setGender(String gender){
		try {
			// Key is "Gender" with a capital G, unlike the other camelCase keys; readers must
			// match this exact spelling.
			userData.put("Gender", gender);
		} catch (JSONException e) {
			//we don't mind if it fails..
		}
	}
	
	
	public void setExternalUserID(String externalUserID){
		try {
			userData.put("externalUserID", externalUserID);
		} catch (JSONException e) {
			//we don't mind if it fails..
		}
	}
	
	public JSONObject getUserData() {
		return userData;
	}

}
