/*
 * Holds the login details (URL, location name, user name, password and home group ID) exactly as
 * passed to the constructor. It exposes them only through read-only getters.
 */
package UserSelections;

import java.io.Serializable;

public class LoginInformation implements Serializable {
  private String user_name = "";
  private String pass_word = "";
 private String url = "";
 private String locationName = "";
 private String homegroupID = "";

 public LoginInformation(String url, String locationName, String user_name, String pass_word, String homegroupID) {
  this.url = url;
  this.locationName = locationName;
  this.user_name = user_name;
  this.pass_word = pass_word;

  this.homegroupID = homegroupID;

 }

 public String getUrl() {
  return this.url;
 }

 public String getLocation() {
  return this.locationName;
 }

 public String getUsername() {
   return this.user_name;
 }

 public String getPassword() {
   return this.pass_word;
 }

 public String getHomeGroupID(){
 return this.homegroupID;
}

}
