package unnamed;

import java.io.UnsupportedEncodingException;

import org.bouncycastle.crypto.digests.SHA256Digest;

public class PasswordKey {

	// The AES key of a password: SHA-256 of its UTF-8 bytes.
	public static byte[] derive(String password) throws UnsupportedEncodingException
	{
		byte[] in = password.getBytes("UTF-8");
		SHA256Digest d = new SHA256Digest();
		d.update(in,0,in.length);
		byte[] key = new byte[d.getDigestSize()];
		d.doFinal(key,0);
		return key;
	}
}
