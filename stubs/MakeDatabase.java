// Stands in for the desktop version's save: writes a database that the MIDlet reads.
// java stubs/MakeDatabase.java PASSWORD IN.txt OUT.lce
package stubs;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class MakeDatabase {

	public static void main(String[] args) throws Exception
	{
		write(args[0], new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8), args[2]);
	}

	// 16 random IV bytes, then AES-CBC/PKCS5 of the UTF-8 text, keyed with SHA-256 of the password.
	public static void write(String password, String text, String out) throws Exception
	{
		byte[] key = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
		byte[] iv = new byte[16];
		new SecureRandom().nextBytes(iv);
		Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
		c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
		try (FileOutputStream o = new FileOutputStream(out)) {
			o.write(iv);
			o.write(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
		}
	}
}
