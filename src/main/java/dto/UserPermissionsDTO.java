package dto;

/** Result of a sign-in call; the app reads no field of it. */
public class UserPermissionsDTO {
}
