package se.elnolia.cello.emt.nodeservices;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the node, a device that is not rebuilt. Its address is the path of a text file of
 * MOs, one a line: the LDN, then tab-separated name=value attributes. The file is read at every
 * query, so an edited file shows at once and a removed one fails like a node that does not answer.
 */
public class NodeServices {

	private Path myFile;

	public NodeServices(String address) throws IOException {
		myFile = Paths.get(address);
		Files.readAllLines(myFile);
	}

	private List<String> lines() {
		try {
			return Files.readAllLines(myFile);
		} catch (IOException e) {
			throw new UncheckedIOException("The node does not answer", e);
		}
	}

	/** LDN to attributes of each MO of the class, in the file's order. */
	public Map<String, Map<String, String>> getMos(String moClass) {
		Map<String, Map<String, String>> mos = new LinkedHashMap<String, Map<String, String>>();
		for (String line : lines()) {
			String[] fields = line.trim().split("\\s*\t\\s*");
			if (fields[0].matches("(.*,)?" + moClass + "=[^,]*")) {
				Map<String, String> attributes = new HashMap<String, String>();
				for (int i = 1; i < fields.length; i++) {
					attributes.put(fields[i].split("=")[0], fields[i].substring(fields[i].indexOf('=') + 1));
				}
				mos.put(fields[0], attributes);
			}
		}
		return mos;
	}

	/** The LDN up to the first RDN that is rdn or of the class rdn; null when no MO has one. */
	public String getLdn(String rdn) {
		for (String line : lines()) {
			String[] rdns = line.trim().split("\\s*\t")[0].split(",");
			for (int i = 0; i < rdns.length; i++) {
				if (rdns[i].equals(rdn) || rdns[i].startsWith(rdn + "=")) {
					return String.join(",", Arrays.copyOf(rdns, i + 1));
				}
			}
		}
		return null;
	}
}
