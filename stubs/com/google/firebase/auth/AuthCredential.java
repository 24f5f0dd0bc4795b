// Stand-in for Firebase Auth: a sign-in credential.
package com.google.firebase.auth;

public abstract class AuthCredential {
}
