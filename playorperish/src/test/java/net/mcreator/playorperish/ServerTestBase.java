package net.mcreator.playorperish;

import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/** Starts the stand-in server with the mod loaded, as Main does, and drives it with console lines and ticks. */
abstract class ServerTestBase {
	private static int names;
	protected MinecraftServer server;

	@BeforeEach
	void startServer() {
		server = new MinecraftServer();
		server.start();
	}

	@AfterEach
	void stopServer() {
		server.stop();
	}

	/** The mod keeps its state for the whole run, so each test plays with names no other test used. */
	static String freshName() {
		return "Player" + ++names;
	}

	/** One tick for each line, which is read at the start of it. */
	void run(String... lines) {
		for (String line : lines) {
			server.console(line);
			server.tick();
		}
	}

	void ticks(int count) {
		for (int i = 0; i < count; i++)
			server.tick();
	}

	ServerPlayer player(String name) {
		return server.player(name);
	}

	List<String> messages(String name) {
		return player(name).messages;
	}

	String lastMessage(String name) {
		List<String> messages = messages(name);
		return messages.get(messages.size() - 1);
	}
}
