package com.norvirel.marathi_katta;

/**
 * The user's e-mail account reader; MainActivity only declares a field of this type.
 */
public class UserEmailFetcher {
}
