/*
 * Holds a title, an Ayah and an isBismmalah flag set through chained setters, where the flag can
 * only be turned on; getPath reads the audio path from the Ayah, so setAyah must come first.
 */
package net.ixnolio.mcb.tools;

import net.ixnolio.mcb.adapters.Ayah;

public class QuranAudioItem {
	private String Title;
	private Ayah ayah;
	private boolean isBismmalah = false;
	
	public QuranAudioItem setBismmalah() {
		this.isBismmalah = true;
		return this;
	}
	
	public boolean isBismmalah() {
		return this.isBismmalah;
	}
	
	public QuranAudioItem setAyah(Ayah ayah) {
		this.ayah = ayah;
		return this;
	}
	
	public Ayah getAyah() {
		return this.ayah;
	}
	
	public QuranAudioItem setTitle(String title) {
		this.Title = title;
		return this;
	}
	
	public String getTitle() {
		return this.Title;
	}
	
	public String getPath() {
		return this.ayah.getAudioPath();
	}
}
