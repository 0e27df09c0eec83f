/*
 * Checks whether an integer lies within two bounds given in either order, with both bounds
 * included.
 */
package net.FensaZa.MysteryBox.Utils;

import net.FensaZa.MysteryBox.MysteryBox;

public class BetweenUtils {
	MysteryBox plugin;
	
	public BetweenUtils(MysteryBox plugin){
		this.plugin = plugin;
	}
	
	public boolean isBetween(int a, int b, int c) {
		// Matching either bound counts as inside, so (5, 2, 2) is true.
		if(a == c || b == c) return true;
		if(b > a){
			if(c > a && c < b){
				return true;
			}else{
				return false;
			}
		}else{
			if(c > b && c < a){
				return true;
			}else{
				return false;
			}
		}
	}
}
