package com.bralatro.timesprimeandroid.models;

/** One benefit of an offer's other details (OtherDetailDTO.benefits), as the server sends it; nothing reads its fields. */
public class BenefitResponse {
}
