/*
 * Stand-in for the atomic-time server that AtomicTimeUtils asks: a daytime server (one line per
 * connection) that answers from this machine's UTC clock, in the format the game parses:
 * "<day number> yy-mm-dd hh:mm:ss ... *". Run it with a port, or start() it on port 0 for any free one.
 */
package com.ralravel.technocracy.stubs;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.JulianFields;

public class DaytimeServer {
	private static final DateTimeFormatter FORMAT = DateTimeFormatter.ofPattern("yy-MM-dd HH:mm:ss");

	public static void main(String[] args) throws IOException {
		ServerSocket serverSocket = new ServerSocket(Integer.parseInt(args[0]), 50, InetAddress.getLoopbackAddress());
		System.out.println("Daytime stand-in listening on 127.0.0.1:" + serverSocket.getLocalPort());
		serve(serverSocket);
	}

	/** Serves on 127.0.0.1 from a background thread and returns the bound socket. */
	public static ServerSocket start(int port) throws IOException {
		final ServerSocket serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		Thread thread = new Thread(() -> serve(serverSocket), "daytime-stand-in");
		thread.setDaemon(true);
		thread.start();
		return serverSocket;
	}

	private static void serve(ServerSocket serverSocket) {
		while (!serverSocket.isClosed()) {
			try (Socket socket = serverSocket.accept(); OutputStream out = socket.getOutputStream()) {
				out.write(line(ZonedDateTime.now(ZoneOffset.UTC)).getBytes(StandardCharsets.US_ASCII));
			} catch (IOException e) {
				// a closed server or a client that left: nothing to answer
			}
		}
	}

	static String line(ZonedDateTime utc) {
		return "\n" + utc.getLong(JulianFields.MODIFIED_JULIAN_DAY) + " " + utc.format(FORMAT) + " 00 0 0   0.0 UTC(stand-in) *\n";
	}
}
