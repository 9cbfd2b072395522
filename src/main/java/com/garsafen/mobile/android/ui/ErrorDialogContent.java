package com.garsafen.mobile.android.ui;

import update.ClientUpdate;

import java.util.Map;

public final class ErrorDialogContent 
{
	private String header;
	private String body;
	private String buttonText;
	
	/**
	 * Constructor to create the content of the error dialog.
	 * @param map the dialog messaging by key
	 */
	public ErrorDialogContent(Map<String, ClientUpdate>map)
	{
		// Get the error dialog header
		ClientUpdate headerMessage = map.get("DIALOG_HEADER");
		// A missing key falls back to built-in text instead of null, so the dialog always gets a
		// header and body.
		this.header = (headerMessage != null) ? headerMessage.getText() : "Error";
		
		// Get the error dialog body
		ClientUpdate bodyMessage = map.get("DIALOG_BODY");
		this.body = (bodyMessage != null) ? bodyMessage.getText() : "An unknown error occurred. Try again later.";
		
		// Get the error dialog button text
		ClientUpdate buttonMessage = map.get("DIALOG_BUTTON1");
		// Without DIALOG_BUTTON1 the text is empty, so the dialog's only button shows no label.
		this.buttonText = (buttonMessage != null) ? buttonMessage.getText() : "";
	}
	
	/**
	 * Gets the header.
	 * @return the header
	 */
	public final String getHeader()
	{
		return this.header;
	}
	
	/**
	 * Gets the body.
	 * @return the body
	 */
	public final String getBody()
	{
		return this.body;
	}
	
	/**
	 * Gets the button1 text.
	 * @return the button text
	 */
	public final String getButtonText()
	{
		return this.buttonText;
	}
}
