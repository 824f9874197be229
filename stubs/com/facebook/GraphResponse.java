// Stand-in for the Facebook SDK's GraphResponse: passed to GraphRequest callbacks; nothing reads it.
package com.facebook;

public class GraphResponse {
}
