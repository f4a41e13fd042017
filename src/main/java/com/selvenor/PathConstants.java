package com.selvenor;

// Base of the route path table (RouterPaths); the paths themselves live in RouterPaths.
public class PathConstants {
}
