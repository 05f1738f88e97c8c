// Stand-in for androidx.credentials' CreateEntry (sign-in, not rebuilt): one entry of a create-credential answer.
package androidx.credentials.provider;

public class CreateEntry {
}
