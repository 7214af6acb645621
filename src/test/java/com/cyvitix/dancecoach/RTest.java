/*
 * Packages the app resources with aapt, dumps the resulting resource table and checks that its set
 * of ids and names equals the constants in R.
 */
package com.cyvitix.dancecoach;

import static org.junit.Assert.assertEquals;

import java.util.Set;
import java.util.TreeSet;
import org.junit.Test;

public class RTest {
	static String run(String... command) throws Exception {
		Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		String out = new String(process.getInputStream().readAllBytes());
		// The combined aapt output is the failure message, so a nonzero exit shows why.
		assertEquals(out, 0, process.waitFor());
		return out;
	}

	@Test
	public void eachIdNamesItsResource() throws Exception {
		run("aapt", "package", "-f", "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res", "-F", "target/app.ap_");
		Set<String> table = new TreeSet<>(), ids = new TreeSet<>();
		for (String line : run("aapt", "dump", "resources", "target/app.ap_").split("\n"))
			if (line.contains("spec resource "))
				table.add(line.trim().replaceAll("^spec resource (\\S+) com\\.cyvitix\\.dancecoach:(\\S+):.*", "$1 $2").replace('.', '_'));
		for (Class<?> type : R.class.getClasses())
			if (type != R.styleable.class)
				for (var field : type.getFields())
					ids.add(String.format("0x%08x %s/%s", field.getInt(null), type.getSimpleName(), field.getName()));
		assertEquals(ids, table);
	}
}
