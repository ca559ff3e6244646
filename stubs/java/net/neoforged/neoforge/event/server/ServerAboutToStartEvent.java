// Stand-in for NeoForge's ServerAboutToStartEvent.
package net.neoforged.neoforge.event.server;

public class ServerAboutToStartEvent extends net.neoforged.bus.api.Event { }
