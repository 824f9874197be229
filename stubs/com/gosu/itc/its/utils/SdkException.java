// Stand-in for the ITS tracking SDK's SdkException: the error type of iTSListener.onInitializeError.
package com.gosu.itc.its.utils;

public class SdkException extends Exception {
}
