// Stand-in for the Firebase Realtime Database, in memory.
package com.google.firebase.database;

public class DatabaseError {
}
