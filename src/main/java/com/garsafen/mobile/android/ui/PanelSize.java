package com.garsafen.mobile.android.ui;

/**
 * Simple class to hold the dimensions of the payment panel.
 */
public final class PanelSize 
{
	private int width;
	private int height;
	
	/**
	 * Constructor for the payment panel dimensions
	 * @param width the panel width
	 * @param height the panel height
	 */
	public PanelSize(int width, int height)
	{
		// There are no setters, so a size is fixed once built. The values reach resizePanel
		// unchanged, as pixels.
		this.width = width;
		this.height = height;
	}
	
	/**
	 * Gets the width of the payment panel.
	 * @return the width
	 */
	public final int getWidth()
	{
		return this.width;
	}
	
	/**
	 * Gets the height of the payment panel.
	 * @return the height
	 */
	public final int getHeight()
	{
		return this.height;
	}
}
