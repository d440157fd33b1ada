package dto;

import com.login.nativesso.model.GetUserDetailDTO;

/**
 * User details as the sign-in server's getUserDetails returns them ("data" of the reply).
 */
public class DmpInfoDTO extends GetUserDetailDTO {
    public boolean reauthRequired;
}
