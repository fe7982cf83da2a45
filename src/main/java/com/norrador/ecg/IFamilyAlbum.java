package com.norrador.ecg;

/**
 * The families of beats of one lead, as built by the caller's album generator.
 */
public interface IFamilyAlbum {

	/**
	 * @return the first (dominant) family portrait
	 */
	public IFamilyPortrait firstPortrait();

}
