/*
 * Resolves host names for OkHttp. It first asks IpDirectManager for a direct IP for the host and
 * turns a non-empty answer into addresses. Otherwise it uses OkHttp's system resolver.
 */
package com.kwad.sdk.core.network.http;

import android.text.TextUtils;

import com.kwad.sdk.core.log.LogDispatcher;
import com.kwad.sdk.ip.direct.IpDirectManager;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

import unnamed.StringDecoder;

public final class DirectDns implements Dns {

	private static final Dns SYSTEM;

	@Override
	public List<InetAddress> lookup(String host) throws UnknownHostException {
		String ip = IpDirectManager.resolveDirect(host);
		if (!TextUtils.isEmpty(ip)) {
			// When the returned string is a literal address, getAllByName parses it without a
			// network query. Any UnknownHostException thrown here goes straight to OkHttp and does
			// not fall back to SYSTEM.
			List<InetAddress> addresses = Arrays.asList(InetAddress.getAllByName(ip));
			if (addresses != null && !addresses.isEmpty()) {
				LogDispatcher.d(StringDecoder.decode("", ""), new StringBuilder().append(StringDecoder.decode("", "")).append(addresses).toString());
				return addresses;
			}
			return SYSTEM.lookup(host);
		} else {
			LogDispatcher.d(StringDecoder.decode("", ""), new StringBuilder().append(StringDecoder.decode("", "")).append(SYSTEM.lookup(host)).toString());
			return SYSTEM.lookup(host);
		}
	}

	static {
		SYSTEM = Dns.SYSTEM;
	}
}
