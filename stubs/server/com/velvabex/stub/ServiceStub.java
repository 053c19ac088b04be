// Stand-in for the bike-station service and the bus-arrival service: a small HTTP server over stubs/data.
package com.velvabex.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ServiceStub {
	private final HttpServer server;
	private final LocalTime clock;
	// number -> {capacity, bikes}
	private final Map<String, int[]> bikes = new HashMap<>();
	// route_id,line_number,first,last,headway,minutes_between_stops,stops
	private final List<String[]> routes = new ArrayList<>();

	private ServiceStub(LocalTime clock) throws IOException {
		this.clock = clock;
		for (String[] f : read("stubs/data/bikes.csv"))
			bikes.put(f[0], new int[] {Integer.parseInt(f[f.length - 2]), Integer.parseInt(f[f.length - 1])});
		routes.addAll(read("stubs/data/timetable.csv"));
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/bikes/", this::bikes);
		server.createContext("/arrivals/", this::arrivals);
		server.start();
	}

	/** Starts the stub on a free port and points bikes.url and arrivals.url at it; a null clock means the real time of day. */
	public static ServiceStub start(LocalTime clock) {
		try {
			ServiceStub stub = new ServiceStub(clock);
			String base = "http://127.0.0.1:" + stub.server.getAddress().getPort();
			System.setProperty("bikes.url", base + "/bikes/");
			System.setProperty("arrivals.url", base + "/arrivals/");
			return stub;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void stop() {
		server.stop(0);
	}

	private static List<String[]> read(String file) throws IOException {
		List<String> lines = Files.readAllLines(Path.of(file));
		List<String[]> rows = new ArrayList<>();
		for (String line : lines.subList(1, lines.size()))
			rows.add(line.trim().split("\\s*,\\s*"));
		return rows;
	}

	private void bikes(HttpExchange ex) throws IOException {
		String number = ex.getRequestURI().getPath().substring("/bikes/".length());
		int[] station = bikes.get(number);
		if (station == null) {
			ex.sendResponseHeaders(404, -1);
			ex.close();
			return;
		}
		send(ex, "{\"number\":" + number + ",\"available_bikes\":" + station[1]
				+ ",\"available_bike_stands\":" + (station[0] - station[1]) + "}");
	}

	private void arrivals(HttpExchange ex) throws IOException {
		String stop = ex.getRequestURI().getPath().substring("/arrivals/".length());
		LocalTime now = clock == null ? LocalTime.now() : clock;
		int time = now.getHour() * 60 + now.getMinute();
		// line number -> minutes to each bus still to come at the stop
		Map<String, List<Integer>> lines = new TreeMap<>(Comparator.comparing(String::length).thenComparing(Comparator.naturalOrder()));
		for (String[] r : routes) {
			String[] stops = r[6].split("\\s+");
			int first = minutes(r[2]), last = minutes(r[3]), headway = Integer.parseInt(r[4]), between = Integer.parseInt(r[5]);
			for (int k = 0; k < stops.length; k++) {
				if (!stops[k].equals(stop))
					continue;
				for (int departure = first; departure <= last; departure += headway) {
					int arrival = departure + k * between;
					if (arrival >= time)
						lines.computeIfAbsent(r[1], l -> new ArrayList<>()).add(arrival - time);
				}
			}
		}
		StringBuilder json = new StringBuilder("{\"stop\":\"" + stop + "\",\"arrivals\":[");
		for (Map.Entry<String, List<Integer>> line : lines.entrySet()) {
			List<Integer> next = line.getValue();
			next.sort(null);
			next = next.subList(0, Math.min(2, next.size()));
			StringBuilder distances = new StringBuilder();
			for (int m : next)
				distances.append(distances.length() == 0 ? "" : ",").append(m * 250);
			json.append(json.charAt(json.length() - 1) == '[' ? "" : ",")
					.append("{\"line\":\"").append(line.getKey()).append("\",\"minutes\":")
					.append(next.toString().replace(" ", "")).append(",\"distances\":[").append(distances).append("]}");
		}
		send(ex, json.append("]}").toString());
	}

	private static int minutes(String hhmm) {
		LocalTime t = LocalTime.parse(hhmm);
		return t.getHour() * 60 + t.getMinute();
	}

	private static void send(HttpExchange ex, String json) throws IOException {
		byte[] body = json.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json");
		ex.sendResponseHeaders(200, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
