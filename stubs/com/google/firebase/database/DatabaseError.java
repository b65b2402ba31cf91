// In-memory stand-in for the Firebase Realtime Database client and its server.
package com.google.firebase.database;

public class DatabaseError {
}
