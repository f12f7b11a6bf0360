package com.norvirel.marathi_katta;

/**
 * Reads the user's e-mail account; MainActivity only keeps a field of this type.
 */
public class UserEmailFetcher {
}
