// Stand-in for androidx.credentials' CredentialEntry (sign-in, not rebuilt): one entry of a get-credential answer.
package androidx.credentials.provider;

public class CredentialEntry {
}
