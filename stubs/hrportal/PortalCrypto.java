// Stand-in for the HR portal (see PortalServer): the portal's side of what the app seals. The app's
// AES-GCM values (a 12-byte IV, then the ciphertext and its tag, in base64); the health-check key pair
// (the app gets the public key with the check configuration and seals each send's AES key with it,
// RSA/ECB/OAEPWithSHA-1AndMGF1Padding); and the PIN, which the app sends through its LCG encoding.
package hrportal;

import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class PortalCrypto
{
	private static final int IV_LENGTH = 12;
	private static final int PRIME_NUMBER_SEED = 39551;
	private static KeyPair healthCheckKeys;

	private PortalCrypto()
	{
	}

	/** Opens an AES-GCM value the app sealed with key. */
	static byte[] openAes(String base64, byte[] key) throws GeneralSecurityException
	{
		byte[] data = Base64.getMimeDecoder().decode(base64.trim());
		if (data.length < IV_LENGTH + 16)
			throw new GeneralSecurityException("sealed value too short");
		Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, data, 0, IV_LENGTH));
		return cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
	}

	/** The portal's health-check key pair, made once per run. */
	static synchronized KeyPair healthCheckKeys() throws GeneralSecurityException
	{
		if (healthCheckKeys == null)
		{
			KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
			generator.initialize(2048);
			healthCheckKeys = generator.generateKeyPair();
		}
		return healthCheckKeys;
	}

	/** Opens an AES key the app sealed with the health-check public key. */
	static byte[] openHealthCheckKey(String base64) throws GeneralSecurityException
	{
		Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-1AndMGF1Padding");
		cipher.init(Cipher.DECRYPT_MODE, healthCheckKeys().getPrivate());
		return cipher.doFinal(Base64.getMimeDecoder().decode(base64.trim()));
	}

	/** Reads a PIN from the app's encoding: a 5-digit seed, then 3 digits a character, each step an LCG shift. */
	static String decodePin(String encoded)
	{
		String outer = lcg(encoded.trim(), PRIME_NUMBER_SEED);
		String inner = lcg(outer.substring(5), Integer.parseInt(outer.substring(0, 5)));
		StringBuilder pin = new StringBuilder();
		for (int i = 0; i + 3 <= inner.length(); i += 3)
			pin.append((char) (Integer.parseInt(inner.substring(i, i + 3)) - 100));
		return pin.toString();
	}

	private static String lcg(String digits, int seed)
	{
		int x = seed;
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < digits.length(); i++)
		{
			x = ((x * 65 + 33) % 512 + 1) * 281;
			out.append((x - Character.digit(digits.charAt(i), 10)) % 10);
		}
		return out.toString();
	}
}
