// Stand-in for Minecraft 1.20.1, not the game.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/** Starts the server with the mod on the classpath, reads console lines and ticks 20 times a second until stop. */
public class Main {
	public static void main(String[] args) throws InterruptedException {
		MinecraftServer server = new MinecraftServer();
		server.start();
		Thread reader = new Thread(() -> {
			BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
			try {
				for (String line; (line = in.readLine()) != null;)
					server.console(line);
			} catch (IOException ignored) {
			}
			server.console("stop");
		});
		reader.setDaemon(true);
		reader.start();
		while (server.isRunning()) {
			server.tick();
			Thread.sleep(50);
		}
		server.stop();
	}
}
