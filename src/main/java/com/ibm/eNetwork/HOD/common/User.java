package com.ibm.eNetwork.HOD.common;

/**
 * The user the program runs for, as Environment.getUser() gives it.
 */
public class User {

	private String name;
	private String password;

	public User(String name, String password) {
		this.name = name;
		this.password = password;
	}

	public String getName() {
		return name;
	}

	public String getPassword() {
		return password;
	}
}
