/*
 * A serializable bean for the logged-in user. Its strings start empty rather than null and its
 * type starts at 0 until the setters change them.
 */
package com.toysys;

import java.io.Serializable;

/** The logged-in user, kept in the session under "sessionUI"; filled by RegManager at login. */
public class SessionInfo implements Serializable {

  /**
   * SessionCheck treats an empty or null id as not logged in.
   */
  private String id = "";
  private String firstName = "";
  private String lastName = "";
  /**
   * 1 marks an administrator for SessionCheck.isEvaluateAdmin.
   */
  private int type;

  public String getID() {
    return id;
  }

  public void setID(String id) {
    this.id = id;
  }

  public String getFirstName() {
    return firstName;
  }

  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  public String getLastName() {
    return lastName;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }
}
