// Stand-in for the Bukkit 1.12 API, which no registry here serves: only what the plugin calls.
// It holds the names of both branches of MysteryBoxEffect: 1.8's and 1.12's.
package org.bukkit;

public enum Sound {
	FIREWORK_TWINKLE2, EXPLODE, NOTE_BASS_GUITAR, NOTE_STICKS, CHICKEN_EGG_POP,
	ENTITY_FIREWORK_TWINKLE_FAR, ENTITY_GENERIC_EXPLODE, BLOCK_NOTE_BASS, BLOCK_NOTE_HAT, ENTITY_CHICKEN_EGG
}
