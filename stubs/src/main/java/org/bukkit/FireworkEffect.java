// Stand-in for the Bukkit 1.12 API, which no registry here serves: only what the plugin calls.
package org.bukkit;

public final class FireworkEffect {
	public enum Type {
		BALL
	}

	private final Builder builder;

	private FireworkEffect(Builder builder) {
		this.builder = builder;
	}

	public static Builder builder() {
		return new Builder();
	}

	@Override
	public String toString() {
		return builder.type + " color " + builder.color + " fade " + builder.fade + " flicker " + builder.flicker + " trail " + builder.trail;
	}

	public static final class Builder {
		private Type type;
		private boolean flicker, trail;
		private Color color, fade;

		public Builder with(Type type) {
			this.type = type;
			return this;
		}

		public Builder flicker(boolean flicker) {
			this.flicker = flicker;
			return this;
		}

		public Builder trail(boolean trail) {
			this.trail = trail;
			return this;
		}

		/**
		 * Replaces any earlier color, where Bukkit's builder adds each one.
		 */
		public Builder withColor(Color color) {
			this.color = color;
			return this;
		}

		public Builder withFade(Color color) {
			this.fade = color;
			return this;
		}

		/**
		 * Builds even with no color; Bukkit refuses that.
		 */
		public FireworkEffect build() {
			return new FireworkEffect(this);
		}
	}
}
