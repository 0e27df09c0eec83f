// Stand-in for the Bukkit 1.12 API, which no registry here serves: only what the plugin calls.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
