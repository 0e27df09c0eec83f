// Stand-in for the item meta a Minecraft server keeps for an item: name, lore and firework effects.
package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.FireworkEffect;
import org.bukkit.inventory.meta.FireworkMeta;

public class Meta implements FireworkMeta {
	private final List<FireworkEffect> effects = new ArrayList<>();
	private String displayName;
	private List<String> lore;

	@Override
	public String getDisplayName() {
		return displayName;
	}

	@Override
	public void setDisplayName(String name) {
		displayName = name;
	}

	@Override
	public void setLore(List<String> lore) {
		this.lore = lore;
	}

	@Override
	public void addEffect(FireworkEffect effect) {
		effects.add(effect);
	}

	@Override
	public List<FireworkEffect> getEffects() {
		return effects;
	}
}
