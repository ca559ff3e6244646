// NeoForge stand-in.
package net.neoforged.neoforge.event.server;

/**
 * Carries no server, unlike NeoForge's.
 */
public class ServerAboutToStartEvent extends net.neoforged.bus.api.Event { }
